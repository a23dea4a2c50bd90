// The Flutter plugin result stand-in under another name (see channel.ChannelResult).
package app.platform.channel

typealias MethodResult = channel.ChannelResult
