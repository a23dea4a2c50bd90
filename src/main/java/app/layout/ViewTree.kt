/*
 * Wraps a single root ViewNode as a whole view tree.
 */
package app.layout

class ViewTree(root: ViewNode) { val root: ViewNode = root }
