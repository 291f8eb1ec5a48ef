package kotlin.jvm.internal;

/**
 * Property reference with no parameters that can be both read and written. get() and set() go
 * through the getter and setter of this reference.
 */
public class w_2 extends MutablePropertyReference0 {
	/**
	 * @param owner container the property is declared in
	 * @param name property name
	 * @param signature property signature (JVM notation)
	 */
	public w_2(kotlin.reflect.KDeclarationContainer owner, String name, String signature) {
		// The flag is 1 when the owner is not a KClass, and 0 when it is.
		super(CallableReference.NO_RECEIVER, ((ClassBasedDeclarationContainer) owner).getJClass(), name, signature, !(owner instanceof kotlin.reflect.KClass) ? 1 : 0);
	}

	/**
	 * @param owner class the property is declared in
	 * @param name property name
	 * @param signature property signature (JVM notation)
	 * @param flags reference flags
	 */
	public w_2(Class owner, String name, String signature, int flags) {
		super(CallableReference.NO_RECEIVER, owner, name, signature, flags);
	}

	/**
	 * @param receiver Receiver for this property
	 * @param owner class the property is declared in
	 * @param name property name
	 * @param signature property signature (JVM notation)
	 * @param flags reference flags
	 */
	public w_2(Object receiver, Class owner, String name, String signature, int flags) {
		super(receiver, owner, name, signature, flags);
	}

	@Override
	public Object get() {
		// Reads the value through the getter, not through direct field access.
		return getGetter().call();
	}

	@Override
	public void set(Object value) {
		getSetter().call(value);
	}
}
