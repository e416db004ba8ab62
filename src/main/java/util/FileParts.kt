package util

import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/** The file as a multipart form part named [name], typed by its extension. */
fun File.createPart(name: String): MultipartBody.Part = MultipartBody.Part.createFormData(
    name, this.name,
    asRequestBody((if (extension.equals("jpg", true) || extension.equals("jpeg", true)) "image/jpeg" else "application/octet-stream").toMediaType()),
)
