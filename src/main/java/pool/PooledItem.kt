package pool

/** An item handed out by a pool. */
class PooledItem
