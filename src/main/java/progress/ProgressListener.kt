package progress

/**
 * Told how far an upload has got. PaymentApi's uploads carry it as the request's tag, so the
 * HTTP client can report the bytes it writes.
 */
interface ProgressListener
