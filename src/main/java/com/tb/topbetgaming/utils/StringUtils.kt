/*
 * Holds a list of regex strings matching the start of links to several messaging and social
 * domains, along with plain data classes for request bodies and for results made of a code, a
 * message, a server time and a data payload. The classes carry only values and run no logic of
 * their own.
 */
package com.tb.topbetgaming.utils

object StringUtils {

    val socialUrlPatterns = listOf(
        "^(https?://)?(www\\.)?telegram\\.org",
        "^(https?://)?(www\\.)?telegram\\.me",
        "^(https?://)?(www\\.)?username\\.t\\.me",
        "^(https?://)?(www\\.)?t\\.me",
        "^(https?://)?(www\\.)?facebook\\.com",
        "^(https?://)?(www\\.)?fb\\.com",
        "^(https?://)?(www\\.)?messenger\\.com",
        "^(https?://)?(www\\.)?m\\.me",
        "^(https?://)?(www\\.)?instagram\\.com",
        "^(https?://)?(www\\.)?whatsapp\\.com",
        "^(https?://)?(www\\.)?wa\\.me/",
        "^(https?://)?(www\\.)?ig\\.me",
        "^(https?://)?(www\\.)?zalo\\.me",
        "^(https?://)?(www\\.)?zaloapp\\.com",
        "^(https?://)?(www\\.)?chat\\.zalo\\.me",
        "^(https?://)?(www\\.)?line\\.me",
        "^(https?://)?(www\\.)?line-apps\\.com",
        "^(https?://)?(www\\.)?lin\\.ee"
    )

    class CustomerServiceTypeListRequestResult(
        val data: List<SocialMediaType>,
        val code: Int,
        val msg: String,
        val msgCode: Int,
        val serviceNowTime: String
    )
    data class SocialMediaType(
        val typeID: Int,
        val typeName: String
    )

    /**
     * Unlike CustomerServiceTypeListRequestResult, code is a String here.
     */
    data class GetCustomerServiceListRequestResult(
        val code: String,
        val msg: String,
        val msgCode: Int,
        val serviceNowTime: String,
        val data: List<SocialMediaItem>
    )

    data class SocialMediaItem(
        val typeID: Int,
        val name: String,
        val url: String,
        val sort: Int
    )

    data class GetCustomerServiceListRequest(
        val timestamp: Long,
        val random: String,
        val signature: String,
        val typeId: Int
    )

    data class CustomerServiceRequestBodyNew(
        val language: Int,
        val random: String,
        val typeId: Int
    )
    /**
     * Every field may be null, and data is a var, so it can be replaced after construction.
     */
    data class CustomerServiceGroupRequestResult(
        val code: String?,
        val msg: String?,
        val msgCode: Int?,
        val serviceNowTime: String?,
        var data: CustomerServiceGroup?
    )
    data class CustomerServiceGroup(
        val mainTitle: String?,
        val subTitle: String?,
        val url: String?,
        val status: Int?,
        val imageUrl: String?
    )
    data class JsonUrl(
        val url: String?
    )
    /**
     * Holds bare URL strings, none null, while JsonUrl holds one URL that may be null.
     */
    data class JsonUrls(
        val data: List<String>
    )
}
