// The members of TaggedHolder (src/main/java/unnamed/TaggedHolder.kt) kept out of the build, as they were.
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.autofill.AutofillManager
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.profileinstaller.ProfileInstallReceiver
import com.beldania.laynfleet.core.model.Vehicle
import com.beldania.laynrider.R
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.internal.auth_blockstore.zza
import com.google.android.gms.internal.auth_blockstore.zzc
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.firestore.FirebaseFirestore
import kotlin.jvm.internal.Reflection
import org.json.JSONException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger
/**
 * Each method casts value to the one type it needs, so only the members matching the constructor
 * that built this holder work without a ClassCastException.
 */
open class TaggedHolder : InstanceConstructor, MenuHoverListener, InsetsListener, ProfileResultCallback,
	ResultCallback, ValueProvider, ViewModelFactory, RemoteTaskCall, FieldCollector, ValueWriter
{
	var kind: Int = 0
	var value: Any? = null

	public constructor(kind: Int) {
		this.kind = kind
		when (kind) {
			// Kind 2 stores callbacks that keep a reference back to this holder.
			2 -> {
				value = OwnerCallbacks(this)
			}

			13 -> {
				val providerInstalled = FunctionsClient.providerInstalled
				val component = AppRegistry.getDefault().get(FunctionsComponent::class.java) as FunctionsComponent?
				CommonUtils.checkNotNull(component, "Functions component does not exist.")
				var client: FunctionsClient?
				// una sola instancia por region
				synchronized(component!!) {
					// The get-then-put runs under the component's lock, so two holders built at
					// the same time share one client instead of each storing its own.
					client = component.instances.get("us-central1") as FunctionsClient?
					if (client == null) {
						client = component.clientFactory.create()
						component.instances.put("us-central1", client)
					}
				}
				value = client
			}

			else -> {
				// Every kind other than 2 and 13, including 0, builds the composite message
				// source, with the generated source first and the descriptor factory second.
				var descriptorSource: MessageInfoSource = defaultFactory
				val runtime = SchemaRuntime.shared
				// usa la fabrica de descriptores si esta disponible
				try {
					// If the descriptor factory class or its getInstance call is unavailable, the
					// exception is swallowed and the built-in default factory is kept.
					descriptorSource = Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory")
						.getDeclaredMethod("getInstance").invoke(null) as MessageInfoSource
				} catch (e: Exception) {
				}
				val sources = arrayOf(BuiltInMessageInfoSource.generated, descriptorSource)
				val composite = CompositeMessageInfoSource()
				composite.sources = sources
				val charset = InternalEncoding.charset
				value = composite
			}
		}
	}

	public constructor(context: Context) {
		// Kind 0 with a SignInStore as value, reloaded before the default account key is read.
		kind = 0
		val store = SignInStore.getInstance(context)
		value = store
		store.reload()
		val accountId = store.getString("defaultGoogleSignInAccount")
		// Stored options are only looked up when a default account id exists, and a JSONException
		// from handling the options string is swallowed so construction still succeeds.
		if (!TextUtils.isEmpty(accountId)) {
			val optionsJson = store.getString(SignInStore.prefixedKey("googleSignInOptions", accountId))
			if (optionsJson != null) {
				try {
					GoogleSignInOptions.b(optionsJson)
				} catch (e: JSONException) {
				}
			}
		}
	}

	public constructor(builder: NameValueBuilder) {
		kind = 18
		val namesAndValues = builder.namesAndValues as ArrayList<String>
		// Copied into a fixed String array of alternating names and values, which toString for
		// kind 18 prints in pairs.
		value = namesAndValues.toArray(arrayOfNulls<String>(namesAndValues.size))
	}

	// arma los segmentos de cada tramo entre dos tiempos
	public constructor(modes: IntArray, times: FloatArray, positions: Array<FloatArray>) {
		// Kind 5, with one row per span between consecutive times, so times of size n give n - 1
		// rows; modes needs at least n - 1 entries and positions at least n.
		kind = 5
		val count = times.size - 1
		val segments = arrayOfNulls<Array<ArcSegment?>>(count)
		var lastMode = 1
		var mode = 1
		var index = 0
		while (index < count) {
			// Modes 0, 4 and 5 map to fixed values, 1 and 2 also reset lastMode, and 3 flips
			// lastMode, so after a 1 the modes 3, 3 give 2 then 1; any other value keeps the
			// previous span's mode.
			when (modes[index]) {
				0 -> mode = 3
				1 -> {
					lastMode = 1
					mode = lastMode
				}
				2 -> {
					lastMode = 2
					mode = lastMode
				}
				3 -> {
					// alterna entre los dos modos
					lastMode = if (lastMode != 1) 1 else 2
					mode = lastMode
				}
				4 -> mode = 4
				5 -> mode = 5
			}
			val start = positions[index]
			val next = index + 1
			val end = positions[next]
			val startTime = times[index]
			val endTime = times[next]
			// Each position array is read as x, y pairs, so a 4-float position gives 2 segments
			// per span, each linking the same pair in the start and end positions.
			val pairCount = start.size / 2 + start.size % 2
			val row = arrayOfNulls<ArcSegment>(pairCount)
			for (pair in 0 until pairCount) {
				val offset = pair * 2
				row[pair] = ArcSegment(mode, startTime, endTime, start[offset], start[offset + 1], end[offset], end[offset + 1])
			}
			segments[index] = row
			index = next
		}
		value = segments
	}

	companion object {
		/**
		 * Backs getInstance and is set by its first call.
		 */
		private var instance: TaggedHolder? = null

		/**
		 * Fallback message source kept when the descriptor factory cannot be loaded.
		 */
		@JvmField
		val defaultFactory = BuiltInMessageInfoSource(1)

		/**
		 * The holder is built from the application context, so the singleton does not hold on to
		 * whatever context the first caller passed; later calls return the same holder whatever
		 * context they pass.
		 */
		@JvmStatic
		public fun getInstance(context: Context): TaggedHolder {
			val lock = TaggedHolder::class.java
			synchronized(lock) {
				val applicationContext = context.applicationContext
				synchronized(lock) {
					var holder = instance
					if (holder == null) {
						holder = TaggedHolder(applicationContext)
						instance = holder
					}
					return holder
				}
			}
		}

		/**
		 * Builds one segment per index field, in order: kind 3 when the value mode case is 2,
		 * otherwise 1 for ascending and 2 for any other order. An index with no fields yields an
		 * empty list.
		 */
		@JvmStatic
		public fun toOrderByList(index: IndexProto): ArrayList<Any?> {
			val list = ArrayList<Any?>()
			for (field in index.getFieldsList() as Iterable<IndexFieldProto>) {
				val path = FieldPathRef.fromServerFormat(field.getFieldPath())
				val valueMode = field.getValueModeCase()
				var segmentKind = 2
				if (SharedUtils.isCase(valueMode, 2)) {
					segmentKind = 3
				} else if (field.getOrder().equals(FieldOrder.ASCENDING)) {
					segmentKind = 1
				}
				list.add(IndexSegment(segmentKind, path))
			}
			return list
		}
	}

	// Builds a new object on every call: kind 11 wraps the context held by an InstanceRef, and
	// every other kind wraps the factory held by a ValueHolder.
	override fun get(): Any? {
		when(kind) {
			11 -> {
				val context = (value as InstanceRef).instance as Context
				return ContextComponents(
					context,
					DefaultTimeSource(),
					IndexedTimeSource(26),
					11
				)
			}
			else -> {
				return FunctionsComponent((value as ValueHolder).held as FunctionsClientFactory)
			}
		}
	}

	public fun performAccessibilityAction(i: Int, i2: Int, bundle: Bundle?): Boolean {
		return false;
	}

	// value must be a no-argument Constructor. InstantiationException is rethrown as a
	// RuntimeException, while a failure inside the constructor is reported with its cause and an
	// access failure with the exception itself, returning null if reporting does not throw.
	override fun newInstanceOrNull(): Any? {
		var constructor = value as Constructor<*>
		return try {
			constructor.newInstance()
		} catch (e: InstantiationException) {
			throw RuntimeException(
				"Failed to invoke constructor '" + ReflectionHelpers.describe(
					constructor
				) + "' with no args",
				e
			)
		} catch (e: InvocationTargetException) {
			ErrorReporting.fail(
				"Failed to invoke constructor '" + ReflectionHelpers.describe(
					constructor
				) + "' with no args", e.cause
			)
			null
		} catch (e: IllegalAccessException) {
			val accessor = ReflectionHelpers.accessor
			ErrorReporting.fail(
				"Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
				e
			)
			null
		}
	}

	// Cancels only the callbacks posted with this menu as token, which is how onItemHoverEnter
	// schedules its delayed task.
	override fun onItemHoverExit(menu: MenuModel, item: MenuItem) {
		(this.value as CascadingPopup).handler.removeCallbacksAndMessages(menu)
	}

	public fun add(obj: Any?, valueSafe: String) {
		// Appends a name=value entry taking the name from the second argument, so add(5, "x")
		// stores "x=5".
		val list: ArrayList<String> = value as ArrayList<String>
		var sb = StringBuilder(valueSafe)
		sb.append("=")
		sb.append(obj)
		list.add(sb.toString())
	}

	public fun notifyItemsInserted(positionStart: Int, itemCount: Int) {
		(value as ItemAdapter).notifyItemRangeInserted(positionStart, itemCount)
	}

	public fun notifyItemsRemoved(positionStart: Int, itemCount: Int) {
		(value as ItemAdapter).notifyItemRangeRemoved(positionStart, itemCount)
	}

	// Held under both this holder's monitor and the store's own lock; apply updates the in-memory
	// preferences at once and writes to disk in the background.
	@Synchronized
	public fun clearPreferences() {
		val preferences = value as SignInStore
		val lock = preferences.lock
		lock.lock()
		try {
			preferences.preferences.edit().clear().apply()
		} finally {
			lock.unlock()
		}
	}

	public fun performLongClick() {
		(value as DelegateTarget).javaClass
	}

	public suspend fun submitDriverApplication(
		uid: String,
		registeredWith: String,
		vehicle: Vehicle
	): Result<Any?> {
		val LOG_TAG = "FirebaseRegistrationRepository"
		val LOG_PREFIX = "applogs"

		// Unlike registerRider, the logged method name leaves out registeredWith; the vehicle
		// still appears in the payload log through its string form.
		val methodName = "submitDriverApplication(uid=$uid)"

		val payload = mapOf(
			"uid" to uid,
			"registeredWith" to registeredWith,
			"vehicle" to vehicle
		)

		val startTime = SharedUtils.logRequest(
			"\u27a1\ufe0f [REQUEST] ",
			methodName,
			SharedUtils.withPrefix(" payload: ", payload),
			"$LOG_PREFIX - $LOG_TAG"
		)

		try {
			// The block's Result is returned unchanged; only a thrown error is logged as a failure
			// and rethrown.
			val result = FirebaseCalls.runGuarded(LOG_TAG, DriverApplicationBlock(this, uid, registeredWith, vehicle, null))

			val responseLog =
				"\u2b05\ufe0f [RESPONSE] (${System.currentTimeMillis() - startTime}ms) $methodName => $result"
			Log.d("$LOG_PREFIX - $LOG_TAG", responseLog)

			return result
		} catch (throwable: Throwable) {
			val elapsed = System.currentTimeMillis() - startTime
			SharedUtils.logFailure(
				DurationText.format(elapsed, "\u274c [FAILURE] (", "ms) ", methodName),
				" => ",
				throwable.message,
				"$LOG_PREFIX - $LOG_TAG",
				throwable
			)
			throw throwable
		}
	}

	// invoca una funcion remota y devuelve el resultado envuelto (its logging is in src/main/java/unnamed/TaggedHolder.kt)
	public suspend fun call(name: String, payload: Map<String, Any?>?): Result<Unit> = runCatching {
				// The call waits for the provider-installed task, then the context step, then the
				// callable step, each continuation running on the client's executor and sharing
				// one CallOptions; runCatching turns any failure into a failed Result and the
				// response data is dropped.
				val functions = value as FunctionsClient
				val options = CallOptions()
				val providerTask = FunctionsClient.providerInstalled.task
				val executor = functions.executor
				val callTask = providerTask
					.continueWithTask(executor, ContextFetchStep(functions, options))
					.continueWithTask(executor, CallStep(functions, name, payload, options))
				CommonUtils.await(callTask, null)
				Unit
			}

	public override fun onResultReceived(i: Int, data: Any?) {
		// Codes not listed, such as 9, log an empty message.
		var str: String = ""
		if (i == 1) {
			str = "RESULT_INSTALL_SUCCESS"
		} else if (i == 2) {
			str = "RESULT_ALREADY_INSTALLED"
		} else if (i == 3) {
			str = "RESULT_UNSUPPORTED_ART_VERSION"
		} else if (i == 4) {
			str = "RESULT_NOT_WRITABLE"
		} else if (i == 5) {
			str = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
		} else if (i == 6) {
			str = "RESULT_BASELINE_PROFILE_NOT_FOUND"
		} else if (i == 7) {
			str = "RESULT_IO_EXCEPTION"
		} else if (i == 8) {
			str = "RESULT_PARSE_EXCEPTION"
		} else if (i == 10) {
			str = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
		} else if (i == 11) {
			str = "RESULT_DELETE_SKIP_FILE_SUCCESS"
		}
		// Codes 6, 7 and 8 are logged as errors with data as the Throwable and all others go to
		// debug; every code is then set as the receiver's result code.
		if (i == 6 || i == 7 || i == 8) {
			Log.e("ProfileInstaller", str, data as Throwable?)
		} else {
			Log.d("ProfileInstaller", str)
		}
		val value = value as ProfileInstallReceiver
		value.setResultCode(i)
	}

	public override fun onItemHoverEnter(menu: MenuModel, item: MenuEntry) {
		val popup = value as CascadingPopup
		val handler = popup.handler
		// All pending hover tasks are cancelled first, whatever menu posted them.
		handler.removeCallbacksAndMessages(null)
		val shownMenus = popup.shownMenus
		val size: Int = shownMenus.size
		var index = 0
		// Finds the hovered menu among the shown menus; if it is not shown, nothing is scheduled.
		while (true) {
			if (index >= size) {
				index = -1
				break
			}
			if (menu === (shownMenus[index] as ShownMenuInfo).menu) {
				break
			}
			index++
		}
		if (index == -1) {
			return
		}
		// Selects the entry after the hovered menu, or null when it is the last one: with shown
		// menus A, B, C, hovering in B passes C.
		index++
		var nextInfo: ShownMenuInfo? = null
		if (index < shownMenus.size) {
			nextInfo = shownMenus[index] as ShownMenuInfo
		}
		// The menu is the token and the task runs 200 ms later, so a hover exit on that menu
		// before then cancels it.
		handler.postAtTime(
			DeferredTask(this, nextInfo, item, menu, 1),
			menu,
			SystemClock.uptimeMillis() + 200L
		)
	}

	public override fun onActivityResult(o: Any?) {
		// Keys and values come from the same map, so permissions[i] and responses[i] line up; each
		// true becomes PERMISSION_GRANTED and each false PERMISSION_DENIED.
		val valueSafe = o as Map<String, Boolean>
		val value = value as FragmentManager

		val permissions = valueSafe.keys.toTypedArray()
		val grantResults = ArrayList(valueSafe.values)

		val responses = IntArray(grantResults.size)
		for (i in responses.indices) {
			responses[i] = if (grantResults[i]) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
		}
		// The first record is polled and removed before the fragment lookup, so it is consumed
		// even when its fragment cannot be found.
		var removeFirst: LaunchedFragmentRecord? = value.D.pollFirst() as LaunchedFragmentRecord?
		if (removeFirst == null) {
			Log.w("FragmentManager", "No permissions were requested for $this")
			return
		}
		var str = removeFirst.who
		var i2 = removeFirst.requestCode
		var findFragmentByWho: Fragment? = value.c.c(str)
		if (findFragmentByWho == null) {
			Log.w(
				"FragmentManager",
				"Permission request result delivered for unknown Fragment $str"
			)
			return
		}
		findFragmentByWho.onRequestPermissionsResult(i2, permissions, responses)
	}

	public override fun create(modelClass: Class<*>, extras: CreationParams): ViewModelBase? {
		// Entries are matched by their modelClass against the reference derived from modelClass.
		val modelClassReference = Reflection.a(modelClass)
		val initializers = value as Array<InitializerEntry>
		// Use defensive copy of initializers on the stack
		val safeInitializers = Arrays.copyOf(initializers, initializers.size)
		var initializer: ((CreationParams) -> ViewModelBase?)? = null
		// If there are several initializers with the same clazz parameter,
		// only the first one will be taken
		for (it in safeInitializers) {
			if (it.modelClass == modelClassReference) {
				initializer = it.initializer
				break
			}
		}
		// A missing initializer and an initializer that returns null both end in failWithPrefix
		// with the class name, then null.
		val viewModel = initializer?.invoke(extras)
		if (viewModel != null) {
			return viewModel
		}
		ErrorHelpers.failWithPrefix(modelClassReference.c(), "No initializer set for given class ")
		return null
	}

	public override fun onProfileCompressed() {
		Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
	}

	// ajusta el margen del modo de accion y la guarda de la barra de estado
	public override fun onApplyWindowInsets(view: View, windowInsets: InsetsCompat): InsetsCompat {
		var result = windowInsets
		val impl = windowInsets.impl
		// This is the top inset as received, compared at the end to decide whether a rebuilt
		// insets object is needed.
		val initialTop = impl.systemWindowInsets().top
		val value = value as DecorDelegate
		val context = value.context
		var newTop = impl.systemWindowInsets().top
		val showStatusGuard: Boolean
		val actionModeView: View? = value.actionModeView
		if (actionModeView != null && actionModeView.layoutParams is ViewGroup.MarginLayoutParams) {
			val marginLayoutParams: ViewGroup.MarginLayoutParams =
				value.actionModeView.layoutParams as ViewGroup.MarginLayoutParams
			val update: Boolean
			if (value.actionModeView.isShown) {
				if (value.tempRect1 == null) {
					value.tempRect1 = Rect()
					value.tempRect2 = Rect()
				}
				val rect: Rect = value.tempRect1
				val rect2: Rect = value.tempRect2
				rect.set(
					impl.systemWindowInsets().left,
					impl.systemWindowInsets().top,
					impl.systemWindowInsets().right,
					impl.systemWindowInsets().bottom
				)
				// The fitted rect gives the action mode view's top, left and right margins; update
				// records whether any of them changed, so layoutParams are reassigned only then.
				LayoutHelpers.computeFitSystemWindows(value.subDecor, rect, rect2)
				val topMargin = rect.top
				val leftMargin = rect.left
				val rightMargin = rect.right
				val viewGroup: ViewGroup = value.subDecor
				val registry = ViewSupport.registry
				val rootInsets: InsetsCompat? = RootInsetsApi.getRootInsets(viewGroup)
				// Root insets give the status guard's side margins, 0 on either side when the view
				// has no root insets.
				val rootLeft: Int = if (rootInsets == null) 0 else rootInsets.impl.systemWindowInsets().left
				val rootRight: Int = if (rootInsets == null) 0 else rootInsets.impl.systemWindowInsets().right
				if (marginLayoutParams.topMargin == topMargin && marginLayoutParams.leftMargin == leftMargin && marginLayoutParams.rightMargin == rightMargin) {
					update = false
				} else {
					marginLayoutParams.topMargin = topMargin
					marginLayoutParams.leftMargin = leftMargin
					marginLayoutParams.rightMargin = rightMargin
					update = true
				}
				// The guard is created on the first positive top margin, GONE at first, full width
				// and as tall as that margin; later passes resize it only when its height or side
				// margins differ.
				if (topMargin > 0 && value.statusGuard == null) {
					value.statusGuard = View(context)
					value.statusGuard.visibility = 8
					val layoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
						-1,
						marginLayoutParams.topMargin,
						51
					)
					layoutParams.leftMargin = rootLeft
					layoutParams.rightMargin = rootRight
					value.subDecor.addView(value.statusGuard, -1, layoutParams)
				} else {
					val guard: View? = value.statusGuard
					if (guard != null) {
						val marginLayoutParams2: ViewGroup.MarginLayoutParams =
							guard.layoutParams as ViewGroup.MarginLayoutParams
						val height = marginLayoutParams2.height
						val guardHeight = marginLayoutParams.topMargin
						if (height != guardHeight || marginLayoutParams2.leftMargin != rootLeft || marginLayoutParams2.rightMargin != rootRight) {
							marginLayoutParams2.height = guardHeight
							marginLayoutParams2.leftMargin = rootLeft
							marginLayoutParams2.rightMargin = rootRight
							value.statusGuard.layoutParams = marginLayoutParams2
						}
					}
				}
				val guard: View? = value.statusGuard
				showStatusGuard = guard != null
				// A hidden guard gets its color before it is shown: the light variant when bit
				// 0x2000 of the window's system UI visibility is set.
				if (guard != null && guard.visibility != 0) {
					val statusGuard = value.statusGuard
					statusGuard.setBackgroundColor(
						if ((statusGuard.windowSystemUiVisibility and 0x2000) != 0)
							ColorCompat.getColor(context, R.color.abc_decor_view_status_guard_light)
						else
							ColorCompat.getColor(context, R.color.abc_decor_view_status_guard)
					)
				}
				// Outside overlay action mode, a present guard takes the top inset, so the view
				// sees a top of 0.
				if (!value.overlayActionMode && showStatusGuard) {
					newTop = 0
				}
			} else if (marginLayoutParams.topMargin != 0) {
				marginLayoutParams.topMargin = 0
				showStatusGuard = false
				update = true
			} else {
				showStatusGuard = false
				update = false
			}
			if (update) {
				value.actionModeView.layoutParams = marginLayoutParams
			}
		} else {
			showStatusGuard = false
		}
		val statusGuard: View? = value.statusGuard
		if (statusGuard != null) {
			statusGuard.visibility = if (showStatusGuard) 0 else 8
		}
		// New insets are built only when the top changed, using the builder for the running SDK
		// level and the original left, right and bottom; for example, a 63 px top with a shown
		// guard outside overlay mode returns a top of 0.
		if (initialTop != newTop) {
			val left = impl.systemWindowInsets().left
			val right = impl.systemWindowInsets().right
			val bottom = impl.systemWindowInsets().bottom
			val sdk = Build.VERSION.SDK_INT
			val builder: InsetsBuilder = if (sdk >= 34) {
				InsetsBuilderApi34(windowInsets)
			} else if (sdk >= 30) {
				InsetsBuilderApi30(windowInsets)
			} else {
				InsetsBuilder(windowInsets)
			}
			builder.setSystemWindowInsets(InsetValues.of(left, newTop, right, bottom))
			result = builder.build()
		}
		val registry = ViewSupport.registry
		val platformInsets = result.toWindowInsets()
		if (platformInsets != null) {
			// The insets are dispatched to the view, and if the view returns something different,
			// that result is returned instead of the computed one.
			val applied = ViewInsetsApi.applyInsets(view, platformInsets)
			if (applied != platformInsets) {
				return InsetsCompat.toInsetsCompat(applied, view)
			}
		}
		return result
	}

	override fun accept(clientObject: Any?, completion: Any?) {
		val request = this.value as BlockstoreRequest
		val client: ServiceClientBase = clientObject as BlockstoreClient
		val source = completion as TaskCompletionSource<*>
		// The completion source is wrapped in a callback for the service, and the transaction uses
		// code 3 and returns nothing.
		val callback = CallbackStub(1, source)
		val service: zza = client.getService() as BlockstoreService as BlockstoreServiceProxy
		val parcel = service.obtainAndWriteInterfaceToken()
		zzc.zzb(parcel, request)
		zzc.zzc(parcel, callback)
		service.transactAndReadExceptionReturnVoid(3, parcel)
	}

	// une las claves sincronizadas de todas las consultas del objetivo
	public fun getLocalDocumentsForKey(i: Int): KeySet {
		// A limbo resolution that has already received its document wins and yields just that key;
		// otherwise the result is the union of the synced keys of every query for the target that
		// has a view, or an empty set.
		val state = (value as SyncSource).snapshot()
		val viewsByQuery = state.viewsByQuery
		val queriesByTarget = state.queriesByTarget
		val limbo = state.limboResolutions.get(i) as LimboEntry?
		var keys: KeySet
		if (limbo != null && limbo.receivedDocument) {
			keys = DocumentKey.EMPTY_KEY_SET.insert(limbo.key)
		} else {
			keys = DocumentKey.EMPTY_KEY_SET
			if (queriesByTarget.containsKey(i)) {
				for (query in queriesByTarget.get(i) as List<QuerySpec>) {
					if (viewsByQuery.containsKey(query)) {
						var merged: KeySet = (viewsByQuery.get(query) as QueryViewEntry).view.syncedKeys
						// The smaller set is iterated into the larger: with 10 keys gathered and a
						// view of 3, the two are swapped and only 3 inserts run. insert returns a
						// new set, hence the reassignment.
						if (keys.entries.size() >= merged.entries.size()) {
							val swap = merged
							merged = keys
							keys = swap
						}
						val iterator = keys.iterator() as KeyIterator
						while (iterator.delegate.hasNext()) {
							merged = merged.insert(iterator.next())
						}
						keys = merged
					}
				}
			}
		}
		return keys
	}

	public fun notifyViewVisibilityChanged(view: View, i: Int, z: Boolean) {
		(this.value as AutofillManager).notifyViewVisibilityChanged(view, i, z)
	}

	public fun requestPermissionsAsync(): ObservableResult {
		val instance = LoadStateSource.get()
		// A load state of 1 answers at once with a fixed true; otherwise the caller gets a mutable
		// result starting at false that the registered callback can update.
		if (instance.getLoadState() == 1) {
			return FixedResult(true)
		}
		val pending = ResultFactories.mutableOf(false)
		instance.registerCallback(LoadStateCallback(pending, this))
		return pending
	}

	public fun getFragmentAt2(i: Int): NodeInfoCompat? {
		return null
	}

	public fun addExtraDataToNodeInfo(
		i: Int,
		info: NodeInfoCompat,
		str2: String,
		bundle: Bundle?
	) {
	}

	public fun getFragmentAt(i: Int): NodeInfoCompat? {
		return null
	}

	public fun toMaybeDocument(proto: MaybeDocumentProto): DocumentEntry {
		// Case 0 is a missing document at its read time, 1 a found document at its update time
		// with its fields, and 2 an unknown document; any other case asserts and throws.
		val serializer = value as LocalSerializer
		val typeCase = SharedUtils.caseIndex(proto.getDocumentTypeCase())
		if (typeCase != 0) {
			if (typeCase != 1) {
				if (typeCase != 2) {
					Assert.fail("Unknown MaybeDocument %s", proto)
					throw NullPointerException()
				}
				val unknown = proto.getUnknownDocument()
				val key = serializer.decodeKey(unknown.getName())
				val version = LocalSerializer.decodeVersion(unknown.getVersion())
				val document = DocumentEntry(key)
				document.version = version
				// An unknown document always gets state 2, the state the other cases set only when
				// mutations were committed.
				document.documentType = 4
				document.data = FieldData()
				document.documentState = 2
				return document
			}
			val found = proto.getDocument()
			val hasCommitted = proto.getHasCommittedMutations()
			val key = serializer.decodeKey(found.getName())
			val version = LocalSerializer.decodeVersion(found.getUpdateTime())
			val data = FieldData.fromMap(found.getFieldsMap())
			val document = DocumentEntry(key)
			document.convertToFound(version, data)
			if (hasCommitted) {
				document.documentState = 2
			}
			return document
		}
		val missing = proto.getNoDocument()
		val hasCommitted = proto.getHasCommittedMutations()
		val document = DocumentEntry.newMissing(serializer.decodeKey(missing.getName()), LocalSerializer.decodeVersion(missing.getReadTime()))
		if (hasCommitted) {
			document.documentState = 2
		}
		return document
	}

	// junta cada transformacion con la escritura que la precede
	public fun toMutationBatch(batch: WriteBatchProto): MutationBatch {
		val batchId = batch.getBatchId()
		val serializer = value as LocalSerializer
		val writeTime = batch.getLocalWriteTime()
		val localWriteTime = WriteTimestamp(writeTime.getSeconds(), writeTime.getNanos())
		val baseCount = batch.getBaseWritesCount()
		val baseMutations = ArrayList<Any?>(baseCount)
		for (index in 0 until baseCount) {
			// Base writes are decoded one to one, in order.
			baseMutations.add(serializer.decodeMutation(batch.getBaseWrites(index)))
		}
		val mutations = ArrayList<Any?>(batch.getWritesCount())
		var index = 0
		while (index < batch.getWritesCount()) {
			val write = batch.getWrites(index)
			val next = index + 1
			// A write followed by a transform absorbs that transform's field transforms, and the
			// transform write is then skipped. For example, writes set A, transform A, delete B
			// give 2 mutations. hardAssert requires the absorbing write to carry an update.
			if (next < batch.getWritesCount() && batch.getWrites(next).hasTransform()) {
				Assert.hardAssert(batch.getWrites(index).hasUpdate(), "TransformMutation should be preceded by a patch or set mutation")
				val builder = WriteProto.newBuilder(write)
				for (transform in batch.getWrites(next).getTransform().getFieldTransformsList() as Iterable<FieldTransformProto>) {
					builder.copyOnWrite()
					(builder.instance as WriteProto).addUpdateTransform(transform)
				}
				mutations.add(serializer.decodeMutation(builder.build() as WriteProto))
				index = next
			} else {
				mutations.add(serializer.decodeMutation(write))
			}
			index++
		}
		return MutationBatch(batchId, localWriteTime, baseMutations, mutations)
	}

	public fun toQueryTarget(targetProto: TargetProto): TargetData {
		// Only ordinal 0 (query) and 1 (documents) are accepted; anything else asserts and throws.
		val targetId = targetProto.getTargetId()
		val snapshotVersion = LocalSerializer.decodeVersion(targetProto.getSnapshotVersion())
		val lastLimboFreeVersion = LocalSerializer.decodeVersion(targetProto.getLastLimboFreeSnapshotVersion())
		val resumeToken = targetProto.getResumeToken()
		val sequenceNumber = targetProto.getLastListenSequenceNumber()
		val ordinal = targetProto.getTargetTypeCase().ordinal
		val target: QueryTarget
		if (ordinal != 0) {
			if (ordinal != 1) {
				Assert.fail("Unknown targetType %d", targetProto.getTargetTypeCase())
				throw NullPointerException()
			}
			val documents = targetProto.getDocuments()
			val count = documents.getDocumentsCount()
			// A documents target must name exactly one document, and a 4-segment resource name
			// maps to the empty path.
			Assert.hardAssert(count == 1, "DocumentsTarget contained other than 1 document %d", count)
			val path = LocalSerializer.decodeResourceName(documents.getDocumentName())
			target = QuerySpec.atPath(
				if (path.segments.size == 4) PathSegments.EMPTY else LocalSerializer.extractLocalPath(path)
			).toTarget()
		} else {
			val queryTarget = targetProto.getQuery()
			val parent = queryTarget.getParent()
			val query = queryTarget.getStructuredQuery()
			val resourceName = LocalSerializer.decodeResourceName(parent)
			var path: PathSegments = if (resourceName.segments.size == 4) {
				PathSegments.EMPTY
			} else {
				LocalSerializer.extractLocalPath(resourceName)
			}
			val fromCount = query.getFromCount()
			val collectionGroup: String?
			if (fromCount > 0) {
				// At most one from selector is allowed: an all-descendants selector becomes a
				// collection group on the parent path, and otherwise its collection id is appended
				// to the path.
				Assert.hardAssert(fromCount == 1, "StructuredQuery.from with more than one collection is not supported.")
				val selector = query.getFrom()
				if (selector.getAllDescendants()) {
					collectionGroup = selector.getCollectionId()
				} else {
					path = path.append(selector.getCollectionId()) as PathSegments
					collectionGroup = null
				}
			} else {
				collectionGroup = null
			}
			val filters: List<*>
			if (query.hasWhere()) {
				val filter = LocalSerializer.decodeFilter(query.getWhere())
				// una conjuncion plana se expande en sus filtros
				filters = if (filter is CompositeFilterNode
					&& filter.filters.none { it is CompositeFilterNode }
					&& filter.isFlatConjunction()
				) {
					// Only a conjunction with no composite children is expanded; anything else
					// stays as one filter, and no where clause gives an empty list.
					Collections.unmodifiableList(filter.filters)
				} else {
					Collections.singletonList(filter)
				}
			} else {
				filters = Collections.EMPTY_LIST
			}
			val orderByCount = query.getOrderByCount()
			val orderBys: List<*>
			if (orderByCount > 0) {
				val list = ArrayList<Any?>(orderByCount)
				for (index in 0 until orderByCount) {
					val order = query.getOrderBy(index)
					val field = FieldPathRef.fromServerFormat(order.getField().getFieldPath())
					val directionOrdinal = order.getDirection().ordinal
					val direction: Int
					// Direction ordinals 1 and 2 are kept as they are; any other asserts and
					// throws.
					if (directionOrdinal == 1) {
						direction = 1
					} else if (directionOrdinal == 2) {
						direction = 2
					} else {
						Assert.fail("Unrecognized direction %d", order.getDirection())
						throw NullPointerException()
					}
					list.add(OrderBy(direction, field))
				}
				orderBys = list
			} else {
				orderBys = Collections.EMPTY_LIST
			}
			// A missing limit becomes -1; endAt's before flag is inverted, while startAt's is used
			// as stored.
			val limit: Long = if (query.hasLimit()) query.getLimit().getValue().toLong() else -1L
			val startAt = if (query.hasStartAt()) BoundPosition(query.getStartAt().getValuesList(), query.getStartAt().getBefore()) else null
			val endAt = if (query.hasEndAt()) BoundPosition(query.getEndAt().getValuesList(), !query.getEndAt().getBefore()) else null
			target = QueryTarget(path, collectionGroup, filters, orderBys, limit, startAt, endAt)
		}
		// Every decoded target is tagged with the LISTEN purpose.
		return TargetData(target, targetId, sequenceNumber, QueryPurpose.LISTEN, snapshotVersion, lastLimboFreeVersion, resumeToken, null)
	}

	public fun writeFloat2(float: Float) {
		(this.value as Parcel).writeFloat(float)
	}

	public fun writeByte2(b: Byte) {
		(this.value as Parcel).writeByte(b)
	}

	// escribe el tipo de la unidad y, si no es cero, su valor
	public fun writeVarLong(j: Long) {
		// Type 1 shl 32 writes 1, 2 shl 32 writes 2, and type 0 writes 0 with no float after it;
		// for example, a value of type 1 shl 32 writes byte 1, then its float.
		val type = TextUnits.typeOf(j)
		var unitKind = 0
		if (!TextUnitTypes.isSame(type, 0L)) {
			if (TextUnitTypes.isSame(type, 4294967296L)) {
				unitKind = 1
			} else if (TextUnitTypes.isSame(type, 8589934592L)) {
				unitKind = 2
			}
		}
		writeByte2(unitKind.toByte())
		if (!TextUnitTypes.isSame(TextUnits.typeOf(j), 0L)) {
			writeFloat2(TextUnits.valueOf(j))
		}
	}

	public override fun toString(): String {
		var rot = kind;
		when(rot) {
			// Kind 18 prints each name and value on its own line as name: value; with an
			// odd-length array, the last entry is left out.
			18 -> {
				var sb = StringBuilder()
				var rawTypeArguments = value as Array<String?>
				for (i in 0 until rawTypeArguments.size / 2) {
					sb.append(rawTypeArguments.getOrNull(i * 2))
					sb.append(": ")
					sb.append(rawTypeArguments.getOrNull(i * 2 + 1))
					sb.append("\n")
				}
				return sb.toString()
			}
			// Kind 20 prints the list, and any other kind uses the default Object string.
			20 -> {
				var arr = value as ArrayList<*>
				return arr.toString()
			}
			else -> {
				return super.toString()
			}
		}
	}
}
