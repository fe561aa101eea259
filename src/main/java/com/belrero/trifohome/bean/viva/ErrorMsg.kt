package com.belrero.trifohome.bean.viva

/**
 * Every field has a default and can be set, so callers set only what an error needs; iconRes starts at -1.
 */
data class ErrorMsg(var title : String = "", var warningTitle : String = "",
                    var warningSubTitle : String = "",
                    var isSmallIcon : Boolean= false,
                    var iconRes : Int=-1,
                    var solutionSummary : String="",
                    var solutionDes : String = "",
                    var advise : String= "",
                    var showContact : Boolean= false)
