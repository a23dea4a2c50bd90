package encoder

/** A configuration that encoders are registered on. */
interface EncoderConfig
