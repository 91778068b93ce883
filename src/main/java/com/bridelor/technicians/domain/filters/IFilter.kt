/*
 * An empty marker interface with no members.
 */
package com.bridelor.technicians.domain.filters

interface IFilter
