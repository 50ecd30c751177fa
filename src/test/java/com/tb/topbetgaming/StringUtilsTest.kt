/*
 * Checks that the social URL patterns, used as regexes matched anywhere in a URL, flag chat links
 * but not a site path that merely contains a chat host.
 */
package com.tb.topbetgaming

import com.tb.topbetgaming.utils.StringUtils
import org.junit.Assert.assertEquals
import org.junit.Test

class StringUtilsTest {
    private fun isSocial(url: String) = StringUtils.socialUrlPatterns.any { Regex(it).containsMatchIn(url) }

    @Test
    fun socialPatternsRecogniseChatLinksButNotTheAppsSite() {
        val urls = listOf("https://t.me/support", "www.facebook.com/page", "http://wa.me/123", "line.me/R/ti", "https://sssgame03.com/t.me")
        assertEquals(listOf(true, true, true, true, false), urls.map(::isSocial))
    }
}
