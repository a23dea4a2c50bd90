package wireframe

typealias BitmapBounds = model.BitmapBounds
typealias PositionedShape = model.PositionedShape
typealias WindowDescription = model.WindowDescription
