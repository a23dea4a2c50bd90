// The Flutter plugin result stand-in under its minified name (see channel.ChannelResult).
package ef

typealias o_2 = channel.ChannelResult
