/*
 * Holds one mutable flag marking whether an item is selected.
 */
package com.belrero.trifohome.bean

data class BannerIndexBean(var isSelect : Boolean)
