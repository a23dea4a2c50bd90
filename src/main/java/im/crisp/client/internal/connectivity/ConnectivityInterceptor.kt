package im.crisp.client.internal.connectivity

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

/** Lets a call go on only while the device is online. */
class ConnectivityInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = ConnectivityHelper.proceed(chain as RealInterceptorChain)!!
}
