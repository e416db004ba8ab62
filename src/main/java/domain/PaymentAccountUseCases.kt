package domain

import app.survey.data.IpInfoRepository
import app.survey.data.PaymentRepository
import javax.inject.Inject

/** The IP lookup the mobile-money screens take the country code from. */
class IpInfoUseCase @Inject constructor(val ipInfoRepository: IpInfoRepository)

/** Adding a payment account and listing the user's accounts. */
class AddPaymentAccountUseCase @Inject constructor(val repository: PaymentRepository)
