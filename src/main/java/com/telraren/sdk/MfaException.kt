/*
 * Wraps an MfaError so it can be thrown, reusing the error's message as the exception message.
 */
package com.telraren.sdk

class MfaException(val error: MfaError) : Exception(error.message)
