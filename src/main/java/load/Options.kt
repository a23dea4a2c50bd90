package load

/** Options handed to an encoder. */
class Options
