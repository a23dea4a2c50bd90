package bandwidth

/** Estimates the available bandwidth. */
interface BandwidthMeter
