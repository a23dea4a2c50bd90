// Stand-in for Play in-app review's ReviewInfo (served only as an AAR): the token that opens the review flow.
package review;

public class ReviewToken {
}
