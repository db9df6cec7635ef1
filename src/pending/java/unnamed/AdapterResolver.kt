/*
 * Decides, for each observer class, how its lifecycle callbacks are delivered and memoizes the
 * answer. resolveAdapterKind first looks for a generated class named after the observer with a
 * _LifecycleAdapter suffix. Failing that, it checks for methods annotated with
 * LifecycleEventMarker. It then merges adapter constructors found on LifecycleObserver
 * superclasses and interfaces. Kind 2 leaves constructors in observerConstructors, and
 * invokeAdapterConstructor later instantiates them with the observer.
 */
package unnamed

import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

abstract class AdapterResolver {
    companion object {
        /**
         * Resolved kind per class, either 1 or 2; the 0 result is returned without being stored,
         * so that class is resolved again on the next call.
         */
        @JvmField
        val constructorCache = HashMap<Class<*>, Int>()
        /**
         * For kind-2 classes, the adapter constructors to call, each taking one observer argument.
         */
        @JvmField
        val observerConstructors = HashMap<Class<*>, List<Constructor<*>>>()

        // Returns 1 for reflective callbacks, 2 for generated adapters, 0 when an adapter has no matching constructor.
        @JvmStatic
        fun resolveAdapterKind(c: Class<*>): Int {
            var constructor: Constructor<*>? = null
            val cached = constructorCache[c]
            // Anonymous and local classes have no canonical name, so no generated adapter name can
            // be built for them, and they go straight to kind 1.
            if (cached != null) return cached
            if (c.canonicalName == null) {
                constructorCache[c] = 1
                return 1
            }

            var isLifecycleEvent = false

            try {
                val pkg = c.`package`
                val pkgName: String = pkg?.name ?: ""
                // Example: for com.example.Outer.Inner in package com.example, className becomes
                // Outer.Inner, then Outer_Inner_LifecycleAdapter, and finally
                // com.example.Outer_Inner_LifecycleAdapter.
                val fullPkgClassName = c.canonicalName
                var className: String =
                    if (pkgName.isEmpty()) fullPkgClassName
                else fullPkgClassName.substring(pkgName.length + 1)

                className = className.replace(".", "_")
                className += "_LifecycleAdapter"

                if (pkgName.isNotEmpty()) {
                    className = "$pkgName.$className"
                }
                val aClass = Class.forName(className)
                // The generated adapter must declare a constructor whose single parameter is
                // exactly the observer class.
                constructor =
                    aClass.getDeclaredConstructor(*arrayOf<Class<*>>(c))
                if (!constructor.isAccessible) {
                    constructor.isAccessible = true
                }
            } catch (e: ClassNotFoundException) {
                // this is ok, it just means there is no generated Adapter for this class.
                constructor = null
            } catch (e: NoSuchMethodException) {
                // Here the adapter class exists but lacks that constructor; the exception goes to
                // ErrorUtils.propagate and 0 is returned uncached.
                ErrorUtils.propagate(e)
                return 0
            }

            if (constructor != null) {
                observerConstructors[c] = listOf(constructor)
                constructorCache[c] = 2
                return 2
            }
            // Without a generated adapter, look for annotated callback methods; the result is cached per class.
            val infoCache = ClassInfoCache.instance
            // Only a negative result is written to hasLifecycleMethods directly. When an annotated
            // method is found, createInfo receives the method array already fetched.
            val known = infoCache.hasLifecycleMethods[c]
            if (known == null) {
                val declaredMethods: Array<Method> = try {
                    c.declaredMethods
                } catch (e: NoClassDefFoundError) {
                    // Reading declaredMethods throws NoClassDefFoundError when a method signature
                    // refers to a class absent at runtime; it is rethrown with the cause attached.
                    throw IllegalArgumentException(
                        "The observer class has some methods that use newer APIs which are not available in the current OS version. Lifecycles cannot access even other methods so you should make sure that your observer classes only access framework classes that are available in your min API level OR use lifecycle:compiler annotation processor.",
                        e
                    )
                }
                for (method in declaredMethods) {
                    if (method.getAnnotation(LifecycleEventMarker::class.java) != null) {
                        infoCache.createInfo(c, declaredMethods)
                        isLifecycleEvent = true
                        break
                    }
                }
                if (!isLifecycleEvent) {
                    infoCache.hasLifecycleMethods[c] = false
                }
            } else {
                isLifecycleEvent = known
            }
            if (isLifecycleEvent) {
                constructorCache[c] = 1
                return 1
            }

            var mCallback: MutableList<Constructor<*>>? = null
            val superclass: Class<*>? = c.superclass
            // The superclass is resolved recursively first. A reflective (kind 1) superclass makes
            // this class reflective too. Otherwise the superclass's stored constructors become the
            // start of this class's list.
            if (superclass != null && LifecycleObserver::class.java.isAssignableFrom(superclass)) {
                val superclassType = resolveAdapterKind(superclass)
                if (superclassType == 1) {
                    constructorCache[c] = 1
                    return 1
                }
                val fromSuperClass =
                    observerConstructors[superclass]!!
                mCallback = ArrayList(fromSuperClass)
            }
            // Each LifecycleObserver interface is resolved the same way. Any reflective interface
            // makes the whole class kind 1; otherwise its constructors are appended after the
            // superclass's.
            for (intrface in c.interfaces) {
                if (intrface != null && LifecycleObserver::class.java.isAssignableFrom(intrface)) {
                    val interfaceKind = resolveAdapterKind(intrface)
                    if (interfaceKind == 1) {
                        constructorCache[c] = 1
                        return 1
                    }

                    if (mCallback == null) {
                        mCallback = ArrayList()
                    }
                    val fromInterface =
                        observerConstructors[intrface]!!
                    mCallback.addAll(fromInterface)
                }
            }

            // A list exists only if some supertype contributed constructors, which makes this
            // class kind 2. A class with no adapter anywhere in its hierarchy falls back to kind
            // 1.
            if (mCallback != null) {
                observerConstructors[c] = mCallback
                constructorCache[c] = 2
                return 2
            }
            constructorCache[c] = 1
            return 1
        }

        @JvmStatic
        fun invokeAdapterConstructor(
            constructor: Constructor<*>,
            y: LifecycleObserver
        ): Any {
            // Each reflective failure is wrapped in RuntimeException. An exception thrown inside
            // the adapter's own constructor arrives wrapped in InvocationTargetException.
            try {
                return constructor.newInstance(y)
            } catch (e: IllegalAccessException) {
                throw RuntimeException(e)
            } catch (e: InstantiationException) {
                throw RuntimeException(e)
            } catch (e: InvocationTargetException) {
                throw RuntimeException(e)
            }
        }
    }
}
