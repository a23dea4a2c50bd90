package viewutil

typealias ViewIds = ids.ViewIds
