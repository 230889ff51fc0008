package droom.daro.mediation.adapter;

/**
 * Stateless success marker for an initialisation result; the shared INSTANCE is enough.
 */
public final class InitSuccess implements droom.daro.mediation.adapter.InitResult {
    public static final droom.daro.mediation.adapter.InitSuccess INSTANCE = new InitSuccess();

    public InitSuccess() {
        super();
    }
}
