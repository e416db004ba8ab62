package domain

/**
 * The app's main backend service (sign-in, profile, account), created by Retrofit in
 * di.NetworkModule on the same base URL as api.PaymentApi. Each endpoint is declared here by the
 * screens whose jobs call it.
 */
interface ApiService
