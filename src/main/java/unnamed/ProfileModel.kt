package unnamed

import component.AppComponent

/** What the register and myProfile routes share. */
class ProfileModel(val component: AppComponent)
