package collect;

/** An ordering of values; the code only holds one, so nothing compares here. */
public final class Ranking {
}
