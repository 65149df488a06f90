/*
 * Three loading states that a Resource reports beside its data.
 */
package com.renbera.general.api

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
