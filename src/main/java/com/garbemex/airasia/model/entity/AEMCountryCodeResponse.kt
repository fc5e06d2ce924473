package com.garbemex.airasia.model.entity

/** CMS country-code list; the app reads none of its fields. */
class AEMCountryCodeResponse
