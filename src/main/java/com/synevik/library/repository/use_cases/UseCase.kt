package com.synevik.library.repository.use_cases

/** Marks a class as one step of the library's logic, built by Koin with the repositories it needs. */
internal interface UseCase
