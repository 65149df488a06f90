/*
 * A school by code and name, with its terms, empty by default.
 */
package com.renbera.modules.factsfamily.api.model

class School(var schoolCode: String = "", var schoolName: String? = null, var terms: List<Term> = emptyList())
