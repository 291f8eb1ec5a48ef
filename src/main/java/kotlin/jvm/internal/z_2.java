package kotlin.jvm.internal;

/**
 * Base for read-only property references with no parameters. Calling the reference with invoke()
 * is the same as calling get().
 */
public abstract class z_2 extends PropertyReference0 {
	/**
	 * @param receiver Receiver for this property
	 * @param owner class the property is declared in
	 * @param name property name
	 * @param signature property signature (JVM notation)
	 * @param flags reference flags
	 */
	public z_2(Object receiver, Class owner, String name, String signature, int flags) {
		super(receiver, owner, name, signature, flags);
	}

	@Override
	protected kotlin.reflect.KCallable computeReflected() {
		// Builds the reflective view of this reference as a zero-argument property.
		return Reflection.property0(this);
	}

	@Override
	public Object invoke() {
		return get();
	}
}
