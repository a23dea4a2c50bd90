package content

import android.content.Context

object SystemServices {

    /** The system service of the given type. */
    @JvmStatic
    fun <T : Any> get(context: Context, type: Class<T>): T = context.getSystemService(type)!!
}
