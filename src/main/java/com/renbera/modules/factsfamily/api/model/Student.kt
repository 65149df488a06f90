/*
 * A student by numeric id and first and last name.
 */
package com.renbera.modules.factsfamily.api.model

class Student(var studentId: Int = 0, var firstName: String? = null, var lastName: String? = null)
