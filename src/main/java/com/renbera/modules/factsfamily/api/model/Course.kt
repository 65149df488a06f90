/*
 * A gradebook class: ids, names, and its average as text.
 */
package com.renbera.modules.factsfamily.api.model

class Course {
    var classId: Int = 0
    var className: String? = null
    var courseTitle: String? = null
    var average: String? = null
}
