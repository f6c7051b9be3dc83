// Stand-in for the application server's JNDI naming: one in-memory namespace for the whole JVM,
// selected with the standard setting java.naming.factory.initial=jndi.memory.MemoryContextFactory.
// Its contexts bind, look up and unbind names; every other Context operation is refused.
package jndi.memory;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.Context;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.InitialContextFactory;

public class MemoryContextFactory implements InitialContextFactory {

	private static final Map<String, Object> BINDINGS = new ConcurrentHashMap<String, Object>();

	@Override
	public Context getInitialContext(Hashtable<?, ?> environment) {
		return (Context) Proxy.newProxyInstance(MemoryContextFactory.class.getClassLoader(),
				new Class<?>[] { Context.class }, MemoryContextFactory::invoke);
	}

	private static Object invoke(Object context, Method method, Object[] args) throws NamingException {
		String name = args == null || args.length == 0 ? null : String.valueOf(args[0]);
		switch (method.getName()) {
		case "lookup":
			Object bound = BINDINGS.get(name);
			if (bound == null)
				throw new NameNotFoundException(name + " is not bound");
			return bound;
		case "bind":
			if (BINDINGS.putIfAbsent(name, args[1]) != null)
				throw new NameAlreadyBoundException(name + " is already bound");
			return null;
		case "unbind":
			BINDINGS.remove(name);
			return null;
		case "close":
			return null;
		default:
			throw new OperationNotSupportedException(method.getName());
		}
	}

}
