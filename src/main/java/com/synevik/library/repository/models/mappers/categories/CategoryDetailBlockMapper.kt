/*
 * Flattens a knowledge-base category into one ordered list of display blocks. The list starts with
 * a header block for the category. Each section then adds its own block, a few visible articles,
 * its remaining articles as hidden blocks and a counter. The category's loose articles come last.
 * The work is done in the static buildDetailBlocks, and the list order is the display order.
 */
package com.synevik.library.repository.models.mappers.categories

import com.synevik.library.ui.models.knowledge_base.CategoryDetailBlock
import com.synevik.library.ui.models.knowledge_base.KbArticle
import com.synevik.library.ui.models.knowledge_base.KbCategory
import com.synevik.library.ui.models.knowledge_base.KbSection
import com.synevik.library.utils.Mapper

class CategoryDetailBlockMapper:Mapper<KbCategory, List<CategoryDetailBlock>> {
    companion object {
        // Block types: 0 - category, 1 - section, 2 - article, 3 - hidden articles counter
        @JvmStatic
        fun buildDetailBlocks(category: KbCategory)=
                arrayListOf<CategoryDetailBlock>().apply {
                    add(
                            CategoryDetailBlock(
                                    type = 0,
                                    title = category.title,
                                    description = category.description
                            )
                    )

                    // For example, a section with 5 articles adds 1 section block, 3 visible
                    // article blocks, 2 hidden article blocks and 1 counter block with hiddenSize
                    // 2. A section with no articles adds only its own block.
                    category.sections.forEach { section: KbSection ->
                        add(
                                CategoryDetailBlock(
                                        type = 1,
                                        title = section.title,
                                        description = section.description,
                                        sectionId = section.id

                                )
                        )
                        val sectionLimit = 3
                        val sectionArticle = section.articles
                        val firstArticles = sectionArticle.take(sectionLimit)
                        // The guard keeps subList from being called with a start index past the
                        // list size, which would throw for sections with fewer than 3 articles.
                        // The result is a view over section.articles.
                        val hiddenArticles =
                                if (sectionArticle.size - sectionLimit > 0)
                                    sectionArticle.subList(sectionLimit, sectionArticle.size)
                                else emptyList()
                        // The bottom flag goes on the last visible article only when nothing is
                        // hidden, because otherwise the hidden blocks and counter follow it. With
                        // 2 articles, index 1 gets it.
                        firstArticles.forEachIndexed { i, article: KbArticle ->
                            add(
                                    CategoryDetailBlock(
                                            type = 2,
                                            title = article.title,
                                            description = article.description,
                                            articleId = article.id,
                                            isHasBottom = i == firstArticles.lastIndex && hiddenArticles.isEmpty()
                                    )
                            )
                        }

                        // These blocks and the counter block below carry the same section id in
                        // sectionArticle, which ties the hidden articles to their counter.
                        hiddenArticles.forEach { article: KbArticle ->
                            add(
                                    CategoryDetailBlock(
                                            type = 2,
                                            title = article.title,
                                            description = article.description,
                                            articleId = article.id,
                                            sectionArticle = section.id,
                                            isHidden = true
                                    )
                            )
                        }

                        // This is the same condition that fills hiddenArticles, so the counter
                        // appears exactly when hidden blocks were added, and hiddenSize equals
                        // their count.
                        if (sectionArticle.size > sectionLimit) {
                            add(
                                    CategoryDetailBlock(
                                            type = 3,
                                            hiddenSize = sectionArticle.size - sectionLimit,
                                            sectionArticle = section.id
                                    )
                            )
                        }
                    }

                    // The first loose article gets the top flag and the last gets the bottom flag.
                    // A single article gets both, and an empty list adds nothing.
                    category.articles.forEachIndexed { i, article: KbArticle ->
                        add(
                                CategoryDetailBlock(
                                        type = 2,
                                        title = article.title,
                                        description = article.description,
                                        articleId = article.id,
                                        isHasTop = i == 0,
                                        isHasBottom = i == category.articles.lastIndex
                                )
                        )
                    }
                }
    }
}
