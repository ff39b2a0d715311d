/*
 * Supplies shared pairs of text color and rounded background used to draw profile tags, in a large
 * set with 13dp corners and a small set with 9dp corners. Six key functions name the tag
 * categories. Each set maps those keys to a style, falls back to its own neutral default for
 * unknown keys, and has separate male and female styles. Every style is built once, when this
 * file's top-level properties are initialized, so each getter returns the same object on every
 * call.
 */
package com.alvevo.wedding.user.model

import android.graphics.Color
import com.facebook.drawee.drawable.RoundedColorDrawable
import com.bralefen.env.AppEnv
import com.bralefen.utils.DisplayUtils
import com.ralratra.laiyu.R

/**
 * Both maps are keyed through these functions, so a key changed here stays in sync across the
 * large and small sets.
 */
fun getSportKey() = "sport"
fun getFoodKey() = "food"
fun getMusicKey() = "music"
fun getTravelKey() = "travel"
fun getMovieKey() = "movie"
fun getBookKey() = "book"

/**
 * Initialization runs on first use of anything in this file and calls DisplayUtils and
 * AppEnv.getContext(), so the app context must already be available by then.
 */
private val largeCornerRadius = DisplayUtils.dpToPx(13f).toFloat()
private val defaultStyle = ProfileTagStyle(
    Color.parseColor("#272928"),
    RoundedColorDrawable(largeCornerRadius, Color.parseColor("#F4F4F4"))
)

fun getDefaultStyle() = defaultStyle

/**
 * The male and female backgrounds are read from color resources, unlike the fixed parsed colors of
 * the category styles.
 */
private val maleStyle = ProfileTagStyle(

    Color.parseColor("#40B1FF"),

    RoundedColorDrawable(
        largeCornerRadius,
        AppEnv.getContext().resources.getColor(R.color.male_charactor_bg_color)
    )
)
private val femaleStyle =
    ProfileTagStyle(
        Color.parseColor("#FF69D3"),
        RoundedColorDrawable(largeCornerRadius, AppEnv.getContext().resources.getColor(R.color.charactor_bg_color))
)

fun getMaleStyle() = maleStyle

fun getFemaleStyle() = femaleStyle

private val styleByKey = mapOf<String, ProfileTagStyle>(
    getSportKey() to ProfileTagStyle(
        Color.parseColor("#69B9F9"),
        RoundedColorDrawable(largeCornerRadius, Color.parseColor("#ECF6FF"))
    ),
    getFoodKey() to ProfileTagStyle(
        Color.parseColor("#FEBC08"),
        RoundedColorDrawable(largeCornerRadius, Color.parseColor("#FFF9EA"))
    ),
    getMusicKey() to ProfileTagStyle(
        Color.parseColor("#FD5D98"),
        RoundedColorDrawable(largeCornerRadius, Color.parseColor("#FFE7F0"))
    ),
    getTravelKey() to ProfileTagStyle(
        Color.parseColor("#53C588"),
        RoundedColorDrawable(largeCornerRadius, Color.parseColor("#E6F9EF"))
    ),
    getMovieKey() to ProfileTagStyle(
        Color.parseColor("#8D71FF"),
        RoundedColorDrawable(largeCornerRadius, Color.parseColor("#F1EEFF"))
    ),
    getBookKey() to ProfileTagStyle(
        Color.parseColor("#FC5757"),
        RoundedColorDrawable(largeCornerRadius, Color.parseColor("#FFE8E8"))
    ),
)

/**
 * An unmatched key such as "art" yields defaultStyle rather than null, so callers never have to
 * handle a missing style.
 */
fun getStyleByKey(key: String) = styleByKey.getOrElse<String, ProfileTagStyle>(key, {
    getDefaultStyle()
})

/**
 * This is the same palette as above with a 9dp radius for smaller tags, and the small set keeps
 * its own default.
 */
private val smallCornerRadius = DisplayUtils.dpToPx(9f).toFloat()
private val smallDefaultStyle = ProfileTagStyle(
    Color.parseColor("#272928"),
    RoundedColorDrawable(smallCornerRadius, Color.parseColor("#F4F4F4"))
)

private val smallMaleStyle = ProfileTagStyle(
    Color.parseColor("#40B1FF"),
    RoundedColorDrawable(smallCornerRadius, AppEnv.getContext().resources.getColor(R.color.male_charactor_bg_color)))
private val smallFemaleStyle = ProfileTagStyle(
    Color.parseColor("#FF69D3"),
    RoundedColorDrawable(smallCornerRadius, AppEnv.getContext().resources.getColor(R.color.charactor_bg_color))
)

private val smallStyleByKey = mapOf<String, ProfileTagStyle>(
    getSportKey() to ProfileTagStyle(
        Color.parseColor("#69B9F9"),
        RoundedColorDrawable(smallCornerRadius, Color.parseColor("#ECF6FF"))
    ),
    getFoodKey() to ProfileTagStyle(
        Color.parseColor("#FEBC08"),
        RoundedColorDrawable(smallCornerRadius, Color.parseColor("#FFF9EA"))
    ),
    getMusicKey() to ProfileTagStyle(
        Color.parseColor("#FD5D98"),
        RoundedColorDrawable(smallCornerRadius, Color.parseColor("#FFE7F0"))
    ),
    getTravelKey() to ProfileTagStyle(
        Color.parseColor("#53C588"),
        RoundedColorDrawable(smallCornerRadius, Color.parseColor("#E6F9EF"))
    ),
    getMovieKey() to ProfileTagStyle(
        Color.parseColor("#8D71FF"),
        RoundedColorDrawable(smallCornerRadius, Color.parseColor("#F1EEFF"))
    ),
    getBookKey() to ProfileTagStyle(
        Color.parseColor("#FC5757"),
        RoundedColorDrawable(smallCornerRadius, Color.parseColor("#FFE8E8"))
    ),
)

/**
 * Falls back to smallDefaultStyle, not getDefaultStyle(), so an unknown small tag keeps the 9dp
 * corners.
 */
fun getSmallStyleByKey(key: String) = smallStyleByKey.getOrElse<String, ProfileTagStyle>(key, {
    smallDefaultStyle
})

fun getSmallMaleStyle() = smallMaleStyle
fun getSmallFemaleStyle() = smallFemaleStyle
