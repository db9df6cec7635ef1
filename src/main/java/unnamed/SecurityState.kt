package unnamed

import component.AppComponent

/** The security hub's state. */
class SecurityState(val component: AppComponent)
