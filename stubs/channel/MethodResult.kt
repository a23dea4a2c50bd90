// The Flutter plugin result stand-in under another name (see ChannelResult).
package channel

typealias MethodResult = ChannelResult
