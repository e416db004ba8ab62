// Stand-in for Retrofit's CallAdapter and Converter.
package http

import java.lang.reflect.Type

interface ResponseCallAdapter {
    fun responseType(): Type
    fun adapt(call: HttpCall): Any
}

interface ValueConverter {
    fun convert(input: Any?): Any?
}
