package com.belrero.trifohome.bean.viva

/**
 * Every field has a default, so callers set only what an error needs; iconRes starts at -1.
 */
data class ErrorMsg(val title : String = "", val warningTitle : String = "",
                    val warningSubTitle: String = "",
                    val isSmallIcon : Boolean= false,
                    val iconRes : Int=-1,
                    val solutionSummary : String="",
                    val solutionDes : String = "",
                    val advise : String= "",
                    val showContact : Boolean= false)
