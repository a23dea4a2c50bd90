package app.activity

import android.content.Intent

/** What a launched screen answered: its result code and the intent it returned, if any. */
class ActivityResult(val resultCode: Int, val data: Intent?)
