package droom.daro.mediation.adapter;

/**
 * Marker type for initialisation outcomes such as InitSuccess and InitFailed.
 */
public abstract interface InitResult {
}
