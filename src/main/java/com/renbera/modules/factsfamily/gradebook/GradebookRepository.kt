/*
 * Injectable singleton, one shared instance per component; it declares no members.
 */
package com.renbera.modules.factsfamily.gradebook

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GradebookRepository @Inject constructor()
