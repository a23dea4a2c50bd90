// Stand-in for the Flutter in-app review plugin (served only through Flutter's build): it keeps the review token.
package inappreview;

import review.ReviewToken;

public class ReviewHandler {
    public ReviewToken reviewInfo;
}
