/*
 * Loads drawables into an AppCompatImageView that is held only weakly; subclasses decide how to
 * clear the view and how to set a drawable on it. The superclass load callbacks feed into clear or
 * applyDrawable, and both end by passing the weakly held request to h_2.r through releaseRequest.
 * Once the view is collected, no drawable is set and onClear is not called, but the request is
 * still released.
 */
package im.crisp.client.internal.image;

import a0.h_2;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import im.crisp.client.internal.permission.DrawableUtils;

import java.lang.ref.WeakReference;

import k6.c_2;

/**
 * Holds the view and the request weakly. Once the view is collected, drawables are no longer
 * applied.
 */
public abstract class ImageTarget extends c_2 {

	protected final WeakReference<AppCompatImageView> viewRef;
	/**
	 * The request is weak too, so releaseRequest passes null to h_2.r when no request was given or
	 * it has been collected.
	 */
	protected final WeakReference<e8.a_2> requestRef;

	public ImageTarget(@NonNull AppCompatImageView view) {
		this(view, null);
	}

	/**
	 * The request may be null; the one-argument constructor passes null.
	 */
	public ImageTarget(final @NonNull AppCompatImageView view, final e8.a_2 request) {
		viewRef = new WeakReference<>(view);
		requestRef = new WeakReference<>(request);
	}

	/**
	 * If the view has been collected, nothing runs, not even releaseRequest.
	 */
	private void clearView(final boolean shouldReleaseRequest) {
		final AppCompatImageView view = viewRef.get();
		if (view != null) {
			onClear(view);
			if (shouldReleaseRequest) {
				releaseRequest();
			}
		}
	}

	/**
	 * Releases the request even when the view is gone, unlike cancel. With a live view the order
	 * is onClear, then release.
	 */
	public final void clear() {
		clearView(false);
		releaseRequest();
	}

	public final void cancel() {
		clearView(true);
	}

	public void releaseRequest() {
		final e8.a_2 request = requestRef.get();
		h_2.r(request);
	}

	/**
	 * The drawable is set only when the view is alive and DrawableUtils.isValid accepts it. The
	 * request is released in every case, and transition is not used.
	 */
	public void applyDrawable(@NonNull final Drawable drawable, final l6.a_2 transition) {
		final AppCompatImageView targetView = viewRef.get();
		if (targetView != null && DrawableUtils.isValid(drawable)) {
			setDrawable(targetView, drawable);
		}
		releaseRequest();
	}

	public abstract void onClear(@NonNull AppCompatImageView view);

	public abstract void setDrawable(@NonNull AppCompatImageView view, @NonNull Drawable drawable);

	/**
	 * Cleared and failed loads both go to clear, so this class never shows the placeholder or
	 * error drawable.
	 */
	@Override
	public void onLoadCleared(final Drawable placeholder) {
		clear();
	}

	@Override
	public void onLoadFailed(final Drawable errorDrawable) {
		clear();
	}

	@Override
	public void onResourceReady(@NonNull final Object resource, final l6.a_2 transition) {
		// The cast assumes the resource is a Drawable; any other type throws ClassCastException.
		applyDrawable((Drawable) resource, transition);
	}
}
