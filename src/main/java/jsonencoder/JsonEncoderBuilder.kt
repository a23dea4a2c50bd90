package jsonencoder

import encoder.EncoderConfig

/** Collects the encoder to use for each type. */
class JsonEncoderBuilder : EncoderConfig {
    val encoders = LinkedHashMap<Class<*>, Any>()

    fun registerEncoder(type: Class<*>, encoder: Any): JsonEncoderBuilder {
        encoders[type] = encoder
        return this
    }
}
