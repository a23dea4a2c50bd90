package viewtypes

/** Made once when WireframeMapper loads. */
class WireframeDefaults
