/*
 * Loads FAQ pages from the repository by page number and size.
 */
package app.paging

import com.renlaro.app.core.data.model.response.Faq
import repository.FaqRepository

/** The FAQ, page by page. */
class FaqPagingSource(private val faqRepository: FaqRepository) : OffsetPagingSource<Faq>() {
    override suspend fun fetch(page: Int, size: Int) = faqRepository.getFaqs(page, size)
}
