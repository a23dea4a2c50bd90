package render

typealias BitmapBounds = model.BitmapBounds
