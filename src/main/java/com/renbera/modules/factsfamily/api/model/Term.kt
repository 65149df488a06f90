/*
 * A term identified by year id and term id, with a name.
 */
package com.renbera.modules.factsfamily.api.model

class Term(var yearId: Int = 0, var termId: Int = 0, var name: String? = null)
