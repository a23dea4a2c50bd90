/*
 * Static entry points for running work off the main thread or posting it back to the main looper.
 * runInBackground and runOnSecondary each feed their own single-thread executor, so tasks on one
 * run in submission order but may overlap tasks on the other. runOnCachedPool can run tasks
 * concurrently. post and postDelayed return false when the Handler could not queue the runnable.
 */
package im.crisp.client.internal.permission;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import oh.a0_2;

public final class TaskRunner {

	private static final Handler mainHandler = a0_2.x(Looper.getMainLooper());
	private static final ExecutorService serialExecutor = Executors.newSingleThreadExecutor();
	private static final ExecutorService secondaryExecutor = Executors.newSingleThreadExecutor();
	private static final ExecutorService cachedExecutor = Executors.newCachedThreadPool();

	public static Future<?> runInBackground(@NonNull final Runnable runnable) {
		return serialExecutor.submit(runnable);
	}

	public static Future<?> runOnSecondary(@NonNull final Runnable runnable) {
		return secondaryExecutor.submit(runnable);
	}

	public static Future<?> runOnCachedPool(@NonNull final Runnable runnable) {
		return cachedExecutor.submit(runnable);
	}

	public static boolean post(@NonNull final Runnable runnable) {
		return mainHandler.post(runnable);
	}

	public static boolean postDelayed(@NonNull final Runnable runnable, final long delayMillis) {
		return mainHandler.postDelayed(runnable, delayMillis);
	}
}
