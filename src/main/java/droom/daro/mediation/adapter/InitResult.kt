package droom.daro.mediation.adapter

/**
 * Initialisation outcomes: InitSuccess, InitSkipped and InitFailed.
 */
sealed interface InitResult
