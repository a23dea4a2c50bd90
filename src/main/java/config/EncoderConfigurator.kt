package config

/** Registers encoders on an encoder config. */
interface EncoderConfigurator
